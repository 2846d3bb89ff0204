package com.fentario.fifa2022.models;

/** Past World Cups answer. */
public class WorldCupHistoryListResponse extends ListResponse<WorldCupHistory> {
}
