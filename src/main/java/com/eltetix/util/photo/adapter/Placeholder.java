/*
 * Declares an empty package-private class with no members.
 */
package com.eltetix.util.photo.adapter;

class Placeholder {

}
