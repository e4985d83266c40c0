/*
 * Maps adapter positions to sections and back from per-section item counts. The constructor builds
 * running start positions, and both lookups use them. It also keeps the caller's sections array
 * and trims it in place, turning null entries into "".
 */
package com.eltetix.util;

import android.widget.SectionIndexer;

import java.util.Arrays;

public class CountedSectionIndexer implements SectionIndexer {
	private final int[] sectionStarts;
	private final String[] sections;
	private final int totalItems;

	public CountedSectionIndexer(String[] sections, int[] counts) {
		if (sections == null || counts == null) {
			throw new NullPointerException();
		}

		if (sections.length != counts.length) {
			throw new IllegalArgumentException("The sections and counts arrays must have the same length");
		}

		this.sections = sections;
		this.sectionStarts = new int[counts.length];
		int startPosition = 0;
		// Example: counts {3,0,2} give starts {0,3,3} and a total of 5. An empty section shares
		// its start with the next one.
		for (int i = 0; i < counts.length; i++) {
			this.sectionStarts[i] = startPosition;
			if (this.sections[i] == null) {
				this.sections[i] = "";
			} else {
				this.sections[i] = sections[i].trim();
			}
			startPosition += counts[i];
		}
		this.totalItems = startPosition;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex < 0 || sectionIndex >= this.sections.length) {
			return -1;
		}

		return this.sectionStarts[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Positions outside 0 to totalItems-1 return -1.
		if (position < 0 || position >= this.totalItems) {
			return -1;
		}

		// With starts {0,3,3}, position 4 is not found, the insertion point is 3, and binarySearch
		// returns -4, so -(-4)-2 gives section 2.
		int index = Arrays.binarySearch(this.sectionStarts, position);

		// not an exact start: the section is the one before the insertion point
		return index < 0 ? -index - 2 : index;
	}

	@Override
	public Object[] getSections() {
		return this.sections;
	}
}
