/*
 * Serializable holder for a review to upload: content, dianping_type, score and FlagBeen labels.
 */
package com.eltetix.entity;

import java.io.Serializable;
import java.util.List;

public class UploadMajorBeen implements Serializable {
    private static final long serialVersionUID = 1L;

    public String content;
    public int dianping_type;
    public List<FlagBeen> labels;
    public int score;
}
