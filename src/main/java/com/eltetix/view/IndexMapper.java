/*
 * Single-method contract that maps one int index to another int.
 */
package com.eltetix.view;

public interface IndexMapper {
    int mapIndex(int index);
}
