package com.fentario.fifa2022.models;

/** Friendly match list answer. */
public class FriendlyMatchListResponse extends ListResponse<FriendlyMatchInfo> {
}
