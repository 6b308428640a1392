// Stand-in for com.baidu.location.Poi of the Baidu Location SDK, not served by any registry.
package com.baidu.location;

/** A point of interest near a location. */
public class Poi {
    private final String mId, mName;
    private final double mRank;

    public Poi(String id, String name, double rank) {
        mId = id;
        mName = name;
        mRank = rank;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public double getRank() {
        return mRank;
    }
}
