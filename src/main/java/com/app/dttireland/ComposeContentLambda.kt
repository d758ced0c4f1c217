package com.app.dttireland
