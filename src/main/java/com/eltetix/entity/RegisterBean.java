/*
 * Three-string record; count is text, so numeric use needs parsing.
 */
package com.eltetix.entity;

public class RegisterBean {
    public String count;
    public String name;
    public String type;
}
