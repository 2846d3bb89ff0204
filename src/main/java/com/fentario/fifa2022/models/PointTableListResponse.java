package com.fentario.fifa2022.models;

/** Group point table answer. */
public class PointTableListResponse extends ListResponse<PointTableInfo> {
}
