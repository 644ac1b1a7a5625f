package com.sydevan.app.event;

/**
 * Posted once a located city has been stored under "sp_city_name".
 */
public class LocationSuccessEvent {
}
