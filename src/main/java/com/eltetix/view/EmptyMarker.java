/*
 * Empty package-private class that holds no state and has only a no-argument constructor.
 */
package com.eltetix.view;

class EmptyMarker
{
    EmptyMarker() {}
}
