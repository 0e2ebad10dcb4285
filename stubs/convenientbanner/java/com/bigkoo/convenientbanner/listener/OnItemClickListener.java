/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner; not served by any registry),
 * written from the app's calls in HomeFragment, HotelBookActivity, HotelDetailsActivity and
 * WikipediaFragment.
 */
package com.bigkoo.convenientbanner.listener;

/** Told the position (index into the list given to setPages) of a tapped banner page. */
public interface OnItemClickListener {

    void onItemClick(int position);
}
