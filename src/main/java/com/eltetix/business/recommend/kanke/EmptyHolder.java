/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.eltetix.business.recommend.kanke;

class EmptyHolder {
}
