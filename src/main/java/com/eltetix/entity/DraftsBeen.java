/*
 * Serializable record of text fields, flags and a list; the fixed serialVersionUID keeps saved
 * copies readable after compatible edits.
 */
package com.eltetix.entity;

import java.io.Serializable;
import java.util.List;

public class DraftsBeen implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public int type;
	public String flag;
	public String time;
	public String title;
	public String content;
	public String carTag;
	public int bid;
	public boolean isInvitation;
	public String bigImage;
	public String carDetailId;
	public String carImage;
	public String carName;
	/**
	 * Elements must also be Serializable, or writing this object throws NotSerializableException.
	 */
	public List<UploadMajorBeen> majorList;
}
