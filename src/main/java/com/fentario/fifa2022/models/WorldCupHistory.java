/*
 * Describes one past tournament: its host, venue and winner, its two finalists with their flags
 * and scorers, and the final score, plus image file names. Being Serializable lets it travel in an
 * Intent extra, and every field is a String, which is itself Serializable.
 */
package com.fentario.fifa2022.models;

import java.io.Serializable;

/** A past World Cup. Travels as the "History" extra. */
public class WorldCupHistory implements Serializable {
    /**
     * Fields pair up per finalist: team1Flag and team1Scorer go with finalistTeam1, and team2Flag
     * and team2Scorer go with finalistTeam2.
     */
    private String year, country, winner, venue, image, moreImage, finalistTeam1, finalistTeam2,
            team1Flag, team2Flag, team1Scorer, team2Scorer, score;

    public String getYear() { return year; }
    public String getCountry() { return country; }
    public String getWinner() { return winner; }
    public String getVenue() { return venue; }
    public String getImage() { return image; }
    public String getMoreImage() { return moreImage; }
    public String getFinalistTeam1() { return finalistTeam1; }
    public String getFinalistTeam2() { return finalistTeam2; }
    public String getTeam1Flag() { return team1Flag; }
    public String getTeam2Flag() { return team2Flag; }
    public String getTeam1Scorer() { return team1Scorer; }
    public String getTeam2Scorer() { return team2Scorer; }
    public String getScore() { return score; }
}
