package com.fentario.fifa2022.models;

/** Match list answer. */
public class MatchListResponse extends ListResponse<MatchData> {
}
