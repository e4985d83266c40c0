/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.eltetix.business.inselect.adapter;

class PlaceholderStub {

    PlaceholderStub() {
    }
}
