/*
 * Declares the app's REST endpoints as a Retrofit interface. UtilsApi builds an implementation
 * bound to its base URL. Screens call a method, then enqueue or execute the returned Call to get
 * the JSON body decoded into the named response model. Every endpoint is a GET with a relative
 * path, so it resolves beneath the base URL's trailing slash, and each {placeholder} is filled
 * from the matching @Path argument. The endpoints cover men's, UEFA, under-20, women's and African
 * Nations Cup (fac) data, often as parallel sets of team, stadium, point-table, match-list and
 * result calls.
 */
package com.fentario.fifa2022.ApiUtilities;

import com.fentario.fifa2022.models.CoachingStuffResponse;
import com.fentario.fifa2022.models.FavouritePlayerInfoResponse;
import com.fentario.fifa2022.models.FavouritePlayerListResponse;
import com.fentario.fifa2022.models.FriendlyMatchListResponse;
import com.fentario.fifa2022.models.GroupListResponse;
import com.fentario.fifa2022.models.LastMatchesResultListResponse;
import com.fentario.fifa2022.models.LeagueListResponse;
import com.fentario.fifa2022.models.LeaguePointTableResponse;
import com.fentario.fifa2022.models.LeagueTeamListResponse;
import com.fentario.fifa2022.models.LiveMatchInfoResponse;
import com.fentario.fifa2022.models.MatchListResponse;
import com.fentario.fifa2022.models.PlayerListResponse;
import com.fentario.fifa2022.models.PointTableListResponse;
import com.fentario.fifa2022.models.PreviousHistoryResponse;
import com.fentario.fifa2022.models.StadiumListResponse;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.models.TopScorerResponse;
import com.fentario.fifa2022.models.TopWomenScorerResponse;
import com.fentario.fifa2022.models.WorldCupHistoryListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Each method only builds a Call, and no request is sent until it is enqueued or executed. A Call
 * is single-use, so a retry needs a new call or clone().
 */
public interface BaseApiService {

    @GET("matches/get-match-list/{group_id}")
    Call<MatchListResponse> getAllMatchList(@Path("group_id") String group_id);

    /**
     * Both dates go into the path as given, with no format imposed here, so callers must pass
     * whatever form the server parses.
     */
    @GET("matches/get-friendly-match-list/{start_date}/{end_date}")
    Call<FriendlyMatchListResponse> getAllFriendlyMatchList(@Path("start_date") String start_date, @Path("end_date") String end_date);

    @GET("uefa/uefa-match-list/{group_id}/{match_date}")
    Call<MatchListResponse> getUefaMatchList(@Path("group_id") String group_id, @Path("match_date") String match_date);

    /**
     * Shares its path with getTeamListForLastMatchResult: the same reply is decoded into
     * PreviousHistoryResponse here and into LastMatchesResultListResponse there.
     */
    @GET("teamhistory/team-history-list/{team_id}")
    Call<PreviousHistoryResponse> getTeamWiseHistory(@Path("team_id") String team_id);

    @GET("livescore/get-live-match")
    Call<LiveMatchInfoResponse> getLiveMatchInfo();

    @GET("players/get-player-info/{player_id}")
    Call<FavouritePlayerInfoResponse> getPlayerInfo(@Path("player_id") String player_id);

    @GET("players/get-favourite-player-list")
    Call<FavouritePlayerListResponse> getFavouritePlayerList();

    /**
     * Argument order matters: team_id fills the first segment and position_type the second, so
     * team "5" with position "2" requests players/get-player-list/5/2.
     */
    @GET("players/get-player-list/{team_id}/{position_type}")
    Call<PlayerListResponse> getPlayerList(@Path("team_id") String team_id, @Path("position_type") String position_type);

    /**
     * The men's, under-20, women's and fac result calls all decode into LiveMatchInfoResponse, the
     * same model as the live-score call, and differ only in path.
     */
    @GET("matches/get-fifa-match-result/{match_no}")
    Call<LiveMatchInfoResponse> getMatchResult(@Path("match_no") String match_no);

    @GET("teams/get-team-list")
    Call<TeamListResponse> getTeamList();

    @GET("stadium/get-stadium-list")
    Call<StadiumListResponse> getStadiumList();

    @GET("teams/group-wise-team-list/{group_id}")
    Call<TeamListResponse> getGroupWiseTeamList(@Path("group_id") String group_id);

    @GET("pointtable/point-table-list/{group_id}")
    Call<PointTableListResponse> getPointTableList(@Path("group_id") String group_id);

    @GET("matches/get-knockout-match-list/{group_id}")
    Call<MatchListResponse> getKnockoutMatchList(@Path("group_id") String group_id);

    @GET("records/top-goal-scorer-list")
    Call<TopScorerResponse> getTopScorerList();

    @GET("u20/get-u20-match-result/{match_no}")
    Call<LiveMatchInfoResponse> getU20MatchResult(@Path("match_no") String match_no);

    @GET("groupleagues/league-list")
    Call<LeagueListResponse> getLeagueList();

    @GET("teams/get-league-team-list/{league_id}")
    Call<LeagueTeamListResponse> getLeagueTeamList(@Path("league_id") String league_id);

    /**
     * The path mixes an underscore with hyphens, as fac_point-table-list does; these literals must
     * match the server's routes character for character.
     */
    @GET("pointtable/league_point-table-list/{league_id}")
    Call<LeaguePointTableResponse> getLeaguePointTableList(@Path("league_id") String league_id);

    @GET("u20/under20-team-list")
    Call<TeamListResponse> getUnder20TeamList();

    @GET("u20/under20-stadium-list")
    Call<StadiumListResponse> getUnder20StadiumList();

    @GET("u20/under20-point-table/{group_id}")
    Call<PointTableListResponse> getUnder20PointTableList(@Path("group_id") String group_id);

    @GET("u20/under20-match-list/{group_id}")
    Call<MatchListResponse> getUnder20MatchList(@Path("group_id") String group_id);

    @GET("uefa/uefa-team-list")
    Call<TeamListResponse> getUefaTeamList();

    @GET("uefa/uefa-point-table/{group_id}")
    Call<PointTableListResponse> getUefaPointTableList(@Path("group_id") String group_id);

    @GET("women/women-group-list")
    Call<GroupListResponse> getGroupList();

    @GET("women/women-team-list")
    Call<TeamListResponse> getWomenTeamList();

    @GET("women/women-stadium-list")
    Call<StadiumListResponse> getWomenStadiumList();

    @GET("women/women-point-table/{group_id}")
    Call<PointTableListResponse> getWomenPointTableList(@Path("group_id") String group_id);

    /**
     * Sends exactly the request getKnockoutMatchList sends, so any difference in what comes back
     * depends only on the group id passed.
     */
    @GET("matches/get-knockout-match-list/{group_id}")
    Call<MatchListResponse> getWomenKnockoutMatchList(@Path("group_id") String group_id);

    @GET("women/world-cup-history-list/{type_id}")
    Call<WorldCupHistoryListResponse> getWorldCupHistoryList(@Path("type_id") String type_id);

    @GET("women/get-match-result/{match_no}")
    Call<LiveMatchInfoResponse> getWomenMatchResult(@Path("match_no") String match_no);

    /**
     * The top-scorer and top-assist lists decode into the same TopWomenScorerResponse model.
     */
    @GET("records/top-women-goal-scorer-list")
    Call<TopWomenScorerResponse> getTopWomenScorerList();

    @GET("records/top-women-assist-scorer-list")
    Call<TopWomenScorerResponse> getTopWomenAssistScorerList();

    @GET("teamhistory/team-history-list/{team_id}")
    Call<LastMatchesResultListResponse> getTeamListForLastMatchResult(@Path("team_id") String team_id);

    @GET("women/women-match-list/{group_id}")
    Call<MatchListResponse> getWomenAllMatchList(@Path("group_id") String group_id);

    @GET("matches/get-fac-match-list/{group_id}")
    Call<MatchListResponse> getAllFacMatchList(@Path("group_id") String group_id);

    @GET("matches/get-fac-knockout-match-list/{group_id}")
    Call<MatchListResponse> getFacKnockoutMatchList(@Path("group_id") String group_id);

    @GET("pointtable/fac_point-table-list/{group_id}")
    Call<PointTableListResponse> getFacPointTableList(@Path("group_id") String group_id);

    @GET("women/get-coaching-stuff-list/{team_id}")
    Call<CoachingStuffResponse> getWomenCoachingStaffList(@Path("team_id") String team_id);

    @GET("women/get-player-list/{team_id}")
    Call<PlayerListResponse> getWomenPlayerList(@Path("team_id") String team_id);

    @GET("history/history-list/{match_no}")
    Call<PreviousHistoryResponse> getPreviousHistory(@Path("match_no") String match_no);

    @GET("history/fac-history-list/{match_no}")
    Call<PreviousHistoryResponse> getFacPreviousHistory(@Path("match_no") String match_no);

    @GET("players/get-fac-player-list/{team_id}/{position_type}")
    Call<PlayerListResponse> getFacPlayerList(@Path("team_id") String team_id, @Path("position_type") String position_type);

    @GET("stadium/get-fac-stadium-list")
    Call<StadiumListResponse> getFacStadiumList();

    @GET("teams/get-fac-team-list")
    Call<TeamListResponse> getFacTeamList();

    @GET("matches/get-fac-match-result/{match_no}")
    Call<LiveMatchInfoResponse> getFacMatchResult(@Path("match_no") String match_no);

}
