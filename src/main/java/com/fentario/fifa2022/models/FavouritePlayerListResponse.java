package com.fentario.fifa2022.models;

/** Favourite players answer. */
public class FavouritePlayerListResponse extends ListResponse<PlayerData> {
}
