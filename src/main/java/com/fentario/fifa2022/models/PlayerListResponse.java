package com.fentario.fifa2022.models;

/** Squad list answer. */
public class PlayerListResponse extends ListResponse<PlayerData> {
}
