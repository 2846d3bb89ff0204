package com.fentario.fifa2022.models;

/** Stadium list answer. */
public class StadiumListResponse extends ListResponse<Stadium> {
}
