/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner; not served by any registry),
 * written from the app's calls in HomeFragment, HotelBookActivity, HotelDetailsActivity and
 * WikipediaFragment.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder for each banner page. The type parameter is left unbounded so that
 * the app's raw anonymous creators may declare {@code Object createHolder()}; the object
 * returned must be a {@link com.bigkoo.convenientbanner.holder.Holder}.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
