package com.evrario.havitms.model;


public interface IGetRouteStatus {
    RouteStatus getRouteStatus();
}
