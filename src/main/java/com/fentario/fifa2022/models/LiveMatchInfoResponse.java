package com.fentario.fifa2022.models;

/** Live match or match result answer. */
public class LiveMatchInfoResponse extends ListResponse<LiveMatchInfo> {
}
