package com.ixletro.app.presentation.bean;

/**
 * The view-side result type of the presenters whose reply is a plain ApiResponse: they hand the
 * view nothing of it, so it holds nothing.
 */
public class Response {
}
