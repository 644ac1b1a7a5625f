package com.sydevan.app.dataRespone.localdata;

import com.sydevan.app.R;

/**
 * Every service the app offers: titles, icons and the server's service ids, index by index. The
 * home grid shows the first nine, MoreServiceActivity all of them.
 */
public final class DataArray {

    private DataArray() {
    }

    public static final String[] titles = {"保洁", "搬家", "家电维修", "月嫂", "育儿嫂", "保姆",
            "开锁", "管道疏通", "家电清洗", "装修", "护工", "钟点工"};

    public static final int[] titleIcons = {R.mipmap.ic_baojie, R.mipmap.ic_banjia, R.mipmap.ic_weixiu,
            R.mipmap.ic_yuesao, R.mipmap.ic_yuersao, R.mipmap.ic_baomu, R.mipmap.ic_kaisuo,
            R.mipmap.ic_shutong, R.mipmap.ic_qingxi, R.mipmap.ic_zhuangxiu, R.mipmap.ic_hugong,
            R.mipmap.ic_zhongdiangong};

    public static final int[] titleIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
}
