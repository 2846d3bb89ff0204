package com.fentario.fifa2022.models;

/** A player position as a spinner item; nothing produces one. */
public class PlayerType {
    private String position;

    public String getPosition() { return position; }
}
