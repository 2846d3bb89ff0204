package com.fentario.fifa2022.models;

/** A popular league; no member of it is read. */
public class League {
}
