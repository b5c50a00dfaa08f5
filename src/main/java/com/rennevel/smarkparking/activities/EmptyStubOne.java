package com.rennevel.smarkparking.activities;

public class EmptyStubOne {
}
