package com.galledor.cam.explore.search.journal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SearchJournalModel instances from a Parcel via its protected constructor and allocates
 * typed arrays of the requested size.
 */
final class SearchJournalModelCreator implements Parcelable.Creator<SearchJournalModel> {
    @Override public final SearchJournalModel createFromParcel(
        Parcel source)
    {return new SearchJournalModel(source);}

    @Override public final SearchJournalModel[] newArray(
        int size)
    {return new SearchJournalModel[size];}
}
