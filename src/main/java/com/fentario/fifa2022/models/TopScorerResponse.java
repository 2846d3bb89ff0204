package com.fentario.fifa2022.models;

/** Top goal-scorer list answer. */
public class TopScorerResponse extends ListResponse<TopScorerInfo> {
}
