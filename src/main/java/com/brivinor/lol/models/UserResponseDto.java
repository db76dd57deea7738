package com.brivinor.lol.models;

import java.util.ArrayList;

/** Login and sign-up response model. **/

public class UserResponseDto {

    private ArrayList<UserResponseDto> user;
    private int status;
    private String message;

    public ArrayList<UserResponseDto> getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
