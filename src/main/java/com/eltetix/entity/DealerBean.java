/*
 * Public-field record; Longitude and Latitude are doubles that start at 0.0 when unset.
 */
package com.eltetix.entity;

public class DealerBean {
	public String dealerShortName;
	public String address;
	public String tel400;
	public String newsUrl;
	public double Longitude;
	public double Latitude;
}
