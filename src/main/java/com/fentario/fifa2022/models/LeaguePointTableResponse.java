package com.fentario.fifa2022.models;

/** League point table answer. */
public class LeaguePointTableResponse extends ListResponse<LeaguePointTableInfo> {
}
