package com.telnevan.eventapp.util;

import com.telnevan.eventapp.model.Attendee;

import java.util.Comparator;

/**
 * 
 * This class is used to sort list.
 * 
 */
public class EventItemComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {

		// Elements must be Attendee; any other type throws ClassCastException.
		return compareItems((Attendee) a, (Attendee) b);
	}

	/**
	 * This function use to compare items.
	 */
	public int compareItems(Attendee a, Attendee b) {
		// Last name breaks ties when first names match, ignoring case; both names must be
		// non-null.
		if (a.getFirstName().equalsIgnoreCase(b.getFirstName())) {
			return a.getLastName().compareToIgnoreCase(b.getLastName());
		} else {
			return a.getFirstName().compareToIgnoreCase(b.getFirstName());
		}
	}
}
