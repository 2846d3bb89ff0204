package com.fentario.fifa2022.models;

/** A player (or a coaching-staff member) of a squad; image is a name without ".jpg". */
public class PlayerData {
    private String name, position, currentClub, image;

    public String getName() { return name; }
    public String getPosition() { return position; }
    public String getCurrentClub() { return currentClub; }
    public String getImage() { return image; }
}
