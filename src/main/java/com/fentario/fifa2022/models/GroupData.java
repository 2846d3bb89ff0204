package com.fentario.fifa2022.models;

/** A group (or knockout round): a spinner item from CommonDataSet or a row from the server. */
public class GroupData {
    private String id, name;

    public GroupData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
