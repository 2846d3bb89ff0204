package com.fentario.fifa2022.models;

/** A team's last results answer. */
public class LastMatchesResultListResponse extends ListResponse<LastMatchesResult> {
}
