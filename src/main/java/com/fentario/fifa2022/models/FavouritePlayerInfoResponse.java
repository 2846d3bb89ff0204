package com.fentario.fifa2022.models;

/** Answer of getPlayerInfo; nothing reads it. */
public class FavouritePlayerInfoResponse {
}
