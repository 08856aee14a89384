package com.evrario.havitms.model;


public interface IRouteDetail {
    void setData(RouteDetailModel routeDetailModel);
}
