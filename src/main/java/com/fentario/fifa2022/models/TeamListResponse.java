package com.fentario.fifa2022.models;

/** Teams list answer. */
public class TeamListResponse extends ListResponse<Team> {
}
