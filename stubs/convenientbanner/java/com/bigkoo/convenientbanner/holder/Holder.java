/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner; not served by any registry),
 * written from the app's calls in HomeFragment, HotelBookActivity, HotelDetailsActivity and
 * WikipediaFragment.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** One banner page: makes its view once, then shows the data of its position in it. */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
