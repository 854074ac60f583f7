package app.host.service

interface WebBrowserHost
