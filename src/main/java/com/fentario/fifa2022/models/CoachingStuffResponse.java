package com.fentario.fifa2022.models;

/** Coaching staff answer; the rows fit PlayerData (name, position, image). */
public class CoachingStuffResponse extends ListResponse<PlayerData> {
}
