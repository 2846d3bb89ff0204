package com.fentario.fifa2022.models;

/** Women's goal or assist list answer. */
public class TopWomenScorerResponse extends ListResponse<WomenTopScorerInfo> {
}
