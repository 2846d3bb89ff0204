package com.fentario.fifa2022.models;

/** A squad position as a spinner item; its name is sent as position_type. */
public class Position {
    private String name;

    public Position(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
