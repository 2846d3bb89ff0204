package com.fentario.fifa2022.models;

import java.io.Serializable;

/** A stadium; image and moreImage are file names. Travels as the "Stadium" extra. */
public class Stadium implements Serializable {
    private String name, city, image, moreImage, opening, capacity, matches;

    public String getName() { return name; }
    public String getCity() { return city; }
    public String getImage() { return image; }
    public String getMoreImage() { return moreImage; }
    public String getOpening() { return opening; }
    public String getCapacity() { return capacity; }
    public String getMatches() { return matches; }
}
