package com.fentario.fifa2022.models;

/** Popular league list answer. */
public class LeagueListResponse extends ListResponse<League> {
}
