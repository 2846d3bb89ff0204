package com.fentario.fifa2022.models;

/** League team list answer. */
public class LeagueTeamListResponse extends ListResponse<LeagueTeam> {
}
