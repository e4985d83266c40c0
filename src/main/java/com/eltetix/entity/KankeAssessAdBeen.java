/*
 * Two-string record that KankeAssessListBeen lists as adverts.
 */
package com.eltetix.entity;

public class KankeAssessAdBeen {
    public String action;
    public String cover_image;
}
