package com.fentario.fifa2022.models;

import java.util.ArrayList;

/** Shape of every list answer: status "true" or "false", the server's message, and the rows. */
public class ListResponse<T> {
    private String status, message;
    private ArrayList<T> result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public ArrayList<T> getResult() { return result; }
}
