package com.fentario.fifa2022.models;

/** Women's group list answer. */
public class GroupListResponse extends ListResponse<GroupData> {
}
