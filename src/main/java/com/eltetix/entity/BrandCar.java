/*
 * Empty class with no fields or methods.
 */
package com.eltetix.entity;

public class BrandCar {
}
